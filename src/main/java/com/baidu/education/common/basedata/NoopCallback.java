/*
 * Callback whose success and error handlers do nothing; CommonBaseDataManager uses it as its
 * listener until init receives a non-null one.
 */
package com.baidu.education.common.basedata;

import com.baidu.commonproject.base.Callback;

/**
 * 数据监听，无任何操作
 */
final class NoopCallback implements Callback {

    final CommonBaseDataManager outer;

    NoopCallback(CommonBaseDataManager outer) {
        this.outer = outer;
    }

    @Override
    public final void onSuccess(int i, Object o) {

    }

    @Override
    public final void onError(int i, Object o) {

    }
}
