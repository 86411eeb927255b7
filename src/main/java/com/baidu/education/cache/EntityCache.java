/*
 * Caches a fixed set of response entities on disk using Java object serialization, with one file
 * per entity kind. Each save method passes an int type code to writeCache, which creates that
 * kind's directory and overwrites its file. Each get method passes the same code to readCache and
 * returns null when nothing usable comes back. The type code is the only link between a save and
 * its matching get, so the two switches must map each code to the same file path. All state lives
 * in those files, and the class keeps only constants.
 */
package com.baidu.education.cache;

import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.circle.circlelist.data.getlist.ItemCircleListEntity;
import com.baidu.education.circle.data.homepage.HomePageEntity;
import com.baidu.education.circle.datum.data.DatumListEntity;
import com.baidu.education.common.StoragePaths;
import com.baidu.education.common.basedata.data.CommonBaseDataEntity;
import com.baidu.education.message.data.getnotice.GetNoticeEntity;
import com.baidu.education.user.my.data.userinfo.getinfo.MyUserInfoEntity;
import com.baidu.education.user.my.data.userinfo.updateinfo.SaveMyInfoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class EntityCache {

    private static final String logTag = EntityCache.class.getSimpleName();

    /**
     * Type codes select both the file path and the default entity class in readCache and
     * writeCache; a code that neither switch lists reads back null and is never written.
     */
    private static final int TYPE_HOMEPAGE = 0;
    private static final int TYPE_MySendMessage = 1;
    private static final int TYPE_USERBASEINFO = 2;
    private static final int TYPE_USEROTHERINFO = 3;
    private static final int TYPE_CIRCLELIST = 4;
    private static final int TYPE_COMMONBASEDATA = 5;
    private static final int TYPE_DATUMLIST = 6;
    /**
     * Returns null when no entity comes back or when its data is null; otherwise returns the
     * deserialized entity as stored.
     */
    public static HomePageEntity getHomePage(){
        HomePageEntity entity = (HomePageEntity)readCache(TYPE_HOMEPAGE);
        if (entity != null && entity.getData() == null) {
            entity = null;
        } else if (entity == null || entity.getData() == null) {
                entity = null;
        }

        return entity;
    }
    /**
     * Writing is best effort: the call returns normally even when storage is short, the directory
     * cannot be created, or serialization fails, so callers cannot tell whether the cache was
     * updated.
     */
    public static void saveHomePage(HomePageEntity entity){
        writeCache(TYPE_HOMEPAGE, entity);
    }

    public static void saveDatumList(DatumListEntity entity){
        writeCache(TYPE_DATUMLIST, entity);
    }

    public static void saveCommonBaseData(CommonBaseDataEntity entity){
        writeCache(TYPE_COMMONBASEDATA, entity);
    }

    public static void saveNotice(GetNoticeEntity entity){
        writeCache(TYPE_MySendMessage, entity);
    }

    public static void saveMyUserInfo(MyUserInfoEntity entity){
        writeCache(TYPE_USEROTHERINFO, entity);
    }

    /**
     * Returns the cached profile only when its data is present and belongs to the signed-in user.
     * The numeric userId is turned into a string by appending an empty string, so userId 123
     * matches a session uid of "123" but not "0123".
     */
    public static MyUserInfoEntity getMyUserInfo(){
        MyUserInfoEntity entity = (MyUserInfoEntity)readCache(TYPE_USEROTHERINFO);
        if (entity != null && entity.getData() != null
            && !SessionManager.getDefaultInstance().getUid().equals(entity.getData().getUserId() + "")){
            entity = null;
        } else if (entity == null || entity.getData() == null) {
            entity = null;
        }
        return entity;
    }


    /**
     * Gives null for a missing entity or one whose data is null, and the deserialized notice
     * otherwise.
     */
    public static GetNoticeEntity getNotice(){
        GetNoticeEntity entity = (GetNoticeEntity)readCache(TYPE_MySendMessage);
        if (entity != null && entity.getData() == null) {
            entity = null;
        } else if (entity == null || entity.getData() == null) {
            entity = null;
        }

        return entity;
    }

    /**
     * Follows the same rule as getHomePage: null unless an entity with non-null data comes back.
     */
    public static CommonBaseDataEntity getCommonBaseData(){
        CommonBaseDataEntity entity = (CommonBaseDataEntity) readCache(TYPE_COMMONBASEDATA);
        if (entity != null && entity.getData() == null) {
            entity = null;
        } else if (entity == null || entity.getData() == null) {
            entity = null;
        }
        return entity;
    }

    /**
     * Null unless readCache yields a datum list whose data is non-null.
     */
    public static DatumListEntity getDatumList(){
        DatumListEntity entity = (DatumListEntity)readCache(TYPE_DATUMLIST);
        if (entity != null && entity.getData() == null) {
            entity = null;
        } else if (entity == null || entity.getData() == null) {
            entity = null;
        }
        return entity;
    }

    /**
     * Gives one of three results: the deserialized object, a freshly constructed empty entity of
     * the expected class when storage is not writable, the file is absent or reading fails, or
     * null for an unknown type code.
     */
    private static Object readCache(int type){

        ObjectInputStream is = null;
        FileInputStream fis = null;
        Object entity = null;
        try {
            File file = null;
            // Each case sets entity to a new empty instance before any check, so an early return
            // or a later exception still hands back an object of the expected class rather than
            // null.
            switch (type) {
                case TYPE_HOMEPAGE:
                    entity = new HomePageEntity();
                    if (!StorageUtils.isStorageWritable()) {
                        return entity;
                    }
                    file = new File(StoragePaths.homepageCacheDir);
                    if (!file.exists()) {
                        return entity;
                    }
                    break;
                case TYPE_MySendMessage:
                    entity = new GetNoticeEntity();
                    if (!StorageUtils.isStorageWritable()) {
                        return entity;
                    }
                    file = new File(StoragePaths.sysmsgCacheDir);
                    if (!file.exists()) {
                        return entity;
                    }
                    break;
                case TYPE_USERBASEINFO:
                    entity = new SaveMyInfoEntity();
                    if (!StorageUtils.isStorageWritable()) {
                        return entity;
                    }
                    file = new File(StoragePaths.userBaseInfoCacheDir);
                    if (!file.exists()) {
                        return entity;
                    }
                    break;
                case TYPE_USEROTHERINFO:
                    entity = new MyUserInfoEntity();
                    if (!StorageUtils.isStorageWritable()) {
                        return entity;
                    }
                    file = new File(StoragePaths.userOtherInfoCacheDir);
                    if (!file.exists()) {
                        return entity;
                    }
                    break;
                case TYPE_CIRCLELIST:
                    entity = new ItemCircleListEntity();
                    if (!StorageUtils.isStorageWritable()) {
                        return entity;
                    }
                    file = new File(StoragePaths.circleListCacheDir);
                    if (!file.exists()) {
                        return entity;
                    }
                    break;
                case TYPE_COMMONBASEDATA:
                    entity = new CommonBaseDataEntity();
                    if (!StorageUtils.isStorageWritable()) {
                        return entity;
                    }
                    file = new File(StoragePaths.commonBaseDataCacheDir);
                    if (!file.exists()) {
                        return entity;
                    }
                    break;
                case TYPE_DATUMLIST:
                    entity = new DatumListEntity();
                    if (!StorageUtils.isStorageWritable()) {
                        return entity;
                    }
                    file = new File(StoragePaths.datumListItemsCacheDir);
                    if (!file.exists()) {
                        return entity;
                    }
                    break;
                // For an unknown code, entity and file both stay null, so the FileInputStream
                // constructor below throws and the general catch leaves entity null.
                default:
            }

            // The ObjectInputStream constructor reads the stream header right away, so an empty
            // file fails here with an IOException and a file with a bad header fails with
            // StreamCorruptedException.
            fis = new FileInputStream(file);
            is = new ObjectInputStream(fis);
            // Only a fully successful readObject replaces the default entity; the result is not
            // checked against the expected class here, so that check falls to the caller's cast.
            entity = is.readObject();

        } catch(FileNotFoundException e){
            // Each failure is dropped without logging, and the default entity from the switch is
            // returned instead.
            e.getMessage();
        } catch (StreamCorruptedException e) {
            e.getMessage();
        } catch (IOException e) {
            e.getMessage();
        } catch (ClassNotFoundException e) {
            e.getMessage();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // The object stream is closed before the file stream it wraps; closing the wrapper
            // also closes the file, and the second close is a no-op.
            try {
                if (is != null) {
                    is.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.getMessage();
            }
        }

        return entity;
    }

    /**
     * Unlike readCache, this requires usable storage and more than 10485760 bytes free rather than
     * only a writable check, so a read can succeed where a write would be skipped.
     */
    private static void  writeCache(int type, Object entity){
        FileOutputStream fos = null;
        ObjectOutputStream os = null;

        // skip writing when storage is unusable or less than 10 MB is available
        if (!StorageUtils.isStorageUsable()
                || 10485760L >= StorageUtils.getAvailableStorage()) {
            return;
        }
        try {
            File file = null;
            // Each case first creates the parent directory of the cache file and assigns the file
            // only if createDir returns true, so a failed directory creation leaves file null and
            // skips the write.
            switch (type){
                case TYPE_HOMEPAGE:
                    // Both the home page and the circle list files sit under circleCacheDir, and
                    // both user info kinds share userinfoCacheDir.
                    if (StorageUtils.createDir(StoragePaths.circleCacheDir)) {
                        file = new File(StoragePaths.homepageCacheDir);
                    }
                    break;
                case TYPE_MySendMessage:
                    if (StorageUtils.createDir(StoragePaths.messageCacheDir)) {
                        file = new File(StoragePaths.sysmsgCacheDir);
                    }
                    break;
                case TYPE_USERBASEINFO:
                    if (StorageUtils.createDir(StoragePaths.userinfoCacheDir)) {
                        file = new File(StoragePaths.userBaseInfoCacheDir);

                    }
                    break;
                case TYPE_USEROTHERINFO:
                    if (StorageUtils.createDir(StoragePaths.userinfoCacheDir)) {
                        file = new File(StoragePaths.userOtherInfoCacheDir);

                    }
                    break;
                case TYPE_CIRCLELIST:
                    if (StorageUtils.createDir(StoragePaths.circleCacheDir)) {
                        file = new File(StoragePaths.circleListCacheDir);

                    }
                    break;
                case TYPE_COMMONBASEDATA:
                    if(StorageUtils.createDir(StoragePaths.commondataCacheDir)){
                        file = new File(StoragePaths.commonBaseDataCacheDir);
                    }
                    break;
                case TYPE_DATUMLIST:
                    if(StorageUtils.createDir(StoragePaths.datumListCacheDir)){
                        file = new File(StoragePaths.datumListItemsCacheDir);
                    }
                    break;
                default:
            }
            // A null file means either an unknown type code or a failed createDir, and in both
            // cases nothing is written.
            if (file != null) {
                // Opening the stream truncates any existing cache file, so if writeObject fails
                // the file may be left empty or partly written; the next readCache then returns an
                // empty default entity for it.
                fos = new FileOutputStream(file);
                os = new ObjectOutputStream(fos);

                os.writeObject(entity);
                // Flushes the object stream's internal buffer to the file before the streams are
                // closed in the finally block.
                os.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Exceptions from closing are only printed, so a failed close never propagates to the
            // save caller.
            try {
                if (os != null) {
                    os.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
