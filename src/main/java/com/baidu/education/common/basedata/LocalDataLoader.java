/*
 * Runnable posted by CommonBaseDataManager onto its background thread to load the bundled base
 * data. It reads the assets JSON into a string, parses it with Gson and writes the entity straight
 * into the manager's data field. The manager's listener gets success only when the entity and its
 * inner data are present; a read or parse exception leads to onError with code 1; a parse yielding
 * null, or an entity without inner data, returns silently.
 */
package com.baidu.education.common.basedata;

import android.text.TextUtils;

import com.baidu.education.EducationApplication;
import com.baidu.education.common.basedata.data.CommonBaseDataEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 从本地加载数据
 */
final class LocalDataLoader implements Runnable {

    /**
     * Manager whose data and listener fields this task reads and writes.
     */
    final CommonBaseDataManager outer;

    LocalDataLoader(CommonBaseDataManager outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        /**
         * 试用assets本地数据
         */
        String assetsFileName = "commonbasedata.json";
        InputStream inputStream = null;
        try {
            String json = null;
            if (!TextUtils.isEmpty(assetsFileName)) {
                inputStream = EducationApplication.getInstance().getAssets().open(assetsFileName);

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.close();
                inputStream.close();
                // The no-argument toString decodes with the platform default charset.
                json = outputStream.toString();
            }
            Gson gson = new Gson();
            // Overwrites any entity already stored from the network, and may store null.
            outer.data = gson.fromJson(json, CommonBaseDataEntity.class);

            // 防止内容为空
            if (outer.data != null && outer.data.getData() != null) {
                outer.listener.onSuccess(0, outer.data);
            }
            return;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions.
        outer.listener.onError(1, "无法完成初始化");
    }
}
