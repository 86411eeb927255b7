package com.baidu.commonproject.base.net;

import java.io.File;
import java.util.Map;

/**
 * 对文件上传接口的描述
 */
public interface MultipartParams {

   /**
    * 返回上传接口文件参数
    * @return
    */
    public Map<String, File> getFileParams();

    /**
     * 返回文件接口的String类型的参数
     * @return
     */
    public Map<String, String> getStringParams();
}
