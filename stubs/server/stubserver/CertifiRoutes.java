/*
 * Handlers check the signed-in user and answer with StubServer's ok and fail maps. Phone binding
 * locks the server while checking the pending code and the phone's owner, then consumes the code;
 * the two submissions need the bytes UploadRoutes.bytes returns for each URL to start as a JPEG or
 * PNG, and store a pending record on the user.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Verification: binding a phone by SMS code, and the ID-card and real-person submissions, which
 * are recorded as pending review.
 */
public class CertifiRoutes {

    static void install(StubServer server) {
        server.route("/api/users/bind_mobile", r -> bindMobile(server, r));
        server.route("/api/users/idcard_auth", r -> idCard(server, r));
        server.route("/api/users/real_person_auth", r -> realPerson(server, r));
    }

    private static Map<String, Object> bindMobile(StubServer server, StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        String phone = r.get("phone");
        String code = r.get("code");
        synchronized (server) {
            if (phone == null || code == null || !code.equals(server.pendingCodes.get(phone))) {
                return StubServer.fail("验证码错误");
            }
            StubServer.User owner = server.userByPhone(phone);
            if (owner != null && owner != r.user) {
                return StubServer.fail("该手机号已绑定其他账号");
            }
            server.pendingCodes.remove(phone);
            r.user.phone = phone;
            r.user.mobile_auth = 1;
        }
        return StubServer.ok("error_reason", "手机号绑定成功");
    }

    /** A refusal carries error_code -1, which the app shows as a toast. */
    private static Map<String, Object> idCard(StubServer server, StubServer.Request r) {
        if (r.user == null) {
            return refuse("请先登录");
        }
        String name = r.get("name");
        String number = r.get("id_number");
        if (name == null || name.trim().isEmpty()) {
            return refuse("请输入身份证姓名");
        }
        if (number == null || !number.matches("\\d{17}[\\dXx]")) {
            return refuse("身份证号格式不正确");
        }
        if (!isImage(UploadRoutes.bytes(server, r.get("front_image_url")))
                || !isImage(UploadRoutes.bytes(server, r.get("back_image_url")))) {
            return refuse("请上传身份证正反面照片");
        }
        Map<String, String> submission = new LinkedHashMap<>();
        submission.put("name", name.trim());
        submission.put("id_number", number.toUpperCase());
        submission.put("front_image_url", r.get("front_image_url"));
        submission.put("back_image_url", r.get("back_image_url"));
        submission.put("status", "pending");
        r.user.idcard = submission;
        return StubServer.ok("error_code", 0, "error_reason", "提交成功，请等待审核");
    }

    private static Map<String, Object> realPerson(StubServer server, StubServer.Request r) {
        if (r.user == null) {
            return StubServer.fail("请先登录");
        }
        if (r.user.real_person != null && "pending".equals(r.user.real_person.get("status"))) {
            return StubServer.fail("真人认证正在审核中，请勿重复提交");
        }
        String url = r.get("image_url");
        if (!isImage(UploadRoutes.bytes(server, url))) {
            return StubServer.fail("照片无法识别，请重新拍摄");
        }
        Map<String, String> submission = new LinkedHashMap<>();
        submission.put("image_url", url);
        submission.put("status", "pending");
        r.user.real_person = submission;
        return StubServer.ok("error_reason", "提交成功，请等待审核");
    }

    private static Map<String, Object> refuse(String reason) {
        Map<String, Object> answer = StubServer.fail(reason);
        answer.put("error_code", -1);
        return answer;
    }

    /** A JPEG or PNG by its first bytes. */
    private static boolean isImage(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            return false;
        }
        boolean jpeg = (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
        boolean png = (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        return jpeg || png;
    }
}
