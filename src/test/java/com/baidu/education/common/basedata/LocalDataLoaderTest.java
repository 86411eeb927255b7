package com.baidu.education.common.basedata;

import static org.junit.Assert.assertEquals;

import com.baidu.education.base.Replies;
import com.baidu.education.common.basedata.data.CommonBaseDataEntity;
import com.baidu.education.common.basedata.data.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class LocalDataLoaderTest {

    @Test
    public void parsesTheAssetIntoTheBaseData() {
        CommonBaseDataManager manager = CommonBaseDataManager.getInstance();
        Replies replies = new Replies();
        manager.listener = replies;
        new LocalDataLoader(manager).run();

        CommonBaseDataEntity entity = (CommonBaseDataEntity) replies.result;
        assertEquals(entity, manager.getData());
        assertEquals("北京", entity.getData().getLocation().get(0).getProvName());
        Stage stage = entity.getData().getStage().get(1);
        assertEquals("初中", stage.getName());
        assertEquals("初一", stage.getGrade().get(0).getName());
        assertEquals(Integer.valueOf(1), stage.getGrade().get(0).getCourse().get(0).getId());
    }
}
