/*
 * Builds the GET URL for the token registration request. The constructor assigns its fields, then
 * buildParams reflects over this class's fields. Each field annotated with JsonKey becomes a query
 * parameter named by the annotation's first key, so the URL is fixed at construction time.
 * PushOperation pairs a numeric type with a name string.
 */
package com.baidu.education.push;

import com.baidu.cloudsdk.common.http.RequestParams;
import com.baidu.education.EducationApplication;
import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.mobstat.StatService;

import java.lang.reflect.Field;

public class PushRequestEntity {
    private static final String ACTION = "action";
    private static final String TOKEN = "token";
    private static final String DID = "did";
    private static final String DT = "dt";
    private static final String DM = "dm";
    private static final String P = "p";
    private static final String OV = "ov";
    private static final String AID = "aid";
    private static final String AV = "av";
    private static final String BDUSS = "bduss";
    private static final String LAT = "lat";
    private static final String LNG = "lng";

    public static String SERVER = "http://push-test.example:8111/engineering/apitest"
            + "?api=/naapi/regtoken";
    @JsonKey(key = ACTION)
    public String mAction = "";
    @JsonKey(key = TOKEN)
    public String mToken = "";
    @JsonKey(key = DID)
    public String mDid = StatService.getCuid(EducationApplication.getContext());

    /**
     * The constructor sets only action, token and bduss; the remaining annotated fields are sent
     * with these fixed values.
     */
    @JsonKey(key = DT)
    public String mDt = "5";
    @JsonKey(key = DM)
    public String mDM = "android";
    @JsonKey(key = P)
    public String mP = "3";
    @JsonKey(key = OV)
    public String mOV = "4.0.3";
    @JsonKey(key = AID)
    public String mAID = "3";
    @JsonKey(key = AV)
    public String mAV = "1.0.0";
    @JsonKey(key = BDUSS)
    public String mBDUSS = "";
    @JsonKey(key = LAT)
    public String mLAT = "10.00";
    @JsonKey(key = LNG)
    public String mLNG = "10.00";

    protected String url;

    public PushRequestEntity(PushOperation type, String bduss, String token, String action) {
        this.mToken = type.getName();
        this.mBDUSS = bduss;
        this.mToken = token;
        this.mAction = action;
        // Must run after the field assignments above, because buildParams reads the fields'
        // current values; changing a field later does not change url.
        url = new ApiRequest(false, null).getBaseUrl() + "/naapi/regtoken?" + buildParams().toString();

    }

    // 把带 @JsonKey 注解的字段拼成请求参数
    private RequestParams buildParams() {
        // getDeclaredFields returns only fields declared on the runtime class, in no guaranteed
        // order, so a subclass would send its own annotated fields instead of these.
        Field[] fields = this.getClass().getDeclaredFields();
        RequestParams params = new RequestParams();
        if (fields != null) {
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].isAnnotationPresent(JsonKey.class)) {
                    Object fieldValue = null;
                    // A field that cannot be read is skipped silently and adds no parameter.
                    try {
                        fieldValue = fields[i].get(this);
                        // A null field is sent as an empty value.
                        String value = fieldValue != null ? fieldValue.toString() : "";
                        // Only key()[0] is used; any further keys in the annotation are ignored.
                        params.put(fields[i].getAnnotation(JsonKey.class).key()[0], value);
                    } catch (IllegalArgumentException e) {
                    } catch (IllegalAccessException e) {
                    }
                }
            }
        }
        return params;
    }

    public String getUrl() {
        return url;
    }

    public enum PushOperation {
        AUT(1, "sigin"), ADT(2, "signon"), DUT(3, "dut");
        private int type;
        private String name;

        private PushOperation(int type, String name) {
            this.type = type;
            this.name = name;
        }

        public final int getType() {
            return type;
        }

        public final String getName() {
            return name;
        }

        /**
         * Maps 1, 2 and 3 to the names of AUT, ADT and DUT; any other number yields an empty
         * string.
         */
        public static String getName(int type) {
            switch (type) {
            case 1:
                return AUT.name;
            case 2:
                return ADT.name;
            case 3:
                return DUT.name;
            }
            return "";
        }
    }

}
