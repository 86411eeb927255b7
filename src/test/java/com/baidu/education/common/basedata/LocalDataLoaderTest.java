/*
 * Runs LocalDataLoader directly on the calling thread against the CommonBaseDataManager singleton.
 * A Replies object is set as the manager's listener and captures what the loader delivers. The
 * test then checks that the delivered entity is the one the manager now holds, and spot-checks ids
 * deep in its location and stage tree.
 */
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
        // The listener is assigned before run(), so the loader's reply lands in replies.result,
        // which is read below.
        manager.listener = replies;
        new LocalDataLoader(manager).run();

        CommonBaseDataEntity entity = (CommonBaseDataEntity) replies.result;
        assertEquals(entity, manager.getData());
        // ids, not names: the loader decodes the asset with the platform's default charset
        assertEquals(Integer.valueOf(102), entity.getData().getLocation().get(0).getCityList().get(1).getLocationId());
        // Index 1 is the second stage: its first grade, that grade's third course and the stage's
        // fifth course are checked by id.
        Stage stage = entity.getData().getStage().get(1);
        assertEquals(Integer.valueOf(21), stage.getGrade().get(0).getId());
        assertEquals(Integer.valueOf(3), stage.getGrade().get(0).getCourse().get(2).getId());
        assertEquals(Integer.valueOf(5), stage.getCourse().get(4).getId());
    }
}
