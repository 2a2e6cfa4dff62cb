package com.eltara.courier.base;

import androidx.core.content.FileProvider;

//自定义FileProvider内容提供对象
public class ShareFileProvider extends FileProvider {
    //这里不需要编写任何代码实现Content Provider应用间文件共享
}
