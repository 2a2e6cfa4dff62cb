package com.eltara.data.entity.cust;

import java.util.Date;

//potentialCust
public class PotentialCust {

    //id
    public long id;
    //姓名
    public String name;
    //联系电话
    public String mobile;
    //快递员用户id
    public long userid;
    //开始服务时间
    public Date start;
    //结束时间
    public Date deadline;
    //营销人员id
    public long mktid;
    //添加时间
    public Date created;
    //	是否已邀请注册
    public boolean hasInvited;
    //拿件数
    public int expCount;
}
