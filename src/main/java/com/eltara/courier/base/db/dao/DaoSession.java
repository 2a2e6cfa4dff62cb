/*
 * Builds a session that holds the SMS template DAO. It copies that DAO's config from the shared
 * map, gives the copy an identity scope of the requested type, creates the DAO on it and registers
 * it for the SmsTemplate entity.
 */
package com.eltara.courier.base.db.dao;

import com.eltara.courier.base.db.entity.SmsTemplate;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig smsTemplateDaoConfig;
    private final SmsTemplateDao smsTemplateDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>         daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the shared config and from other
        // sessions.
        smsTemplateDaoConfig = daoConfigMap.get(SmsTemplateDao.class).clone();
        smsTemplateDaoConfig.initIdentityScope(type);

        smsTemplateDao = new SmsTemplateDao(smsTemplateDaoConfig, this);

        registerDao(SmsTemplate.class, smsTemplateDao);
    }
    
    /**
     * Empties the cached entity instances, so later loads read from the database again.
     */
    public void clear() {
        smsTemplateDaoConfig.clearIdentityScope();
    }

    public SmsTemplateDao getSmsTemplateDao() {

        return smsTemplateDao;
    }

}
