/*
 * Wraps the account, profile, relation, setting and list requests. Each method posts one path
 * through HttpClient with name-value pairs and passes the parsed answer to the callback. Most
 * paged lists take the last page received and ask for the one after it through nextPage. A caller
 * therefore refreshes by passing null, or a result with no users, and loads more by passing the
 * previous answer. The only state read is the location in RuntimeData. Uploads go through
 * HttpClient.upload, and the URL they return is what submitIdCard and submitRealPerson expect.
 */
package app.api;

import android.location.Location;

import com.app.model.RuntimeData;
import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AccosstingP;
import com.app.model.protocol.BlackListP;
import com.app.model.protocol.FeeOptionP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.SwitchListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.UploadP;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.model.protocol.bean.UploadIdCard;
import com.app.model.protocol.IntimacyInfoP;
import com.app.model.protocol.IntimacyLevelListP;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.UserOptionP;

/**
 * The server's account and user calls.
 */
public class UserApi {

    public void sendVerifyCode(String phone, RequestDataCallback<GeneralResultP> callback) {
        // Sends the SMS code that phoneLogin and bindMobile then take along with the same phone.
        HttpClient.post("/api/auth/send_code", GeneralResultP.class, callback, "phone", phone);
    }

    public void getUserList(RequestDataCallback<UserListP> callback) {
        HttpClient.post("/api/users/list", UserListP.class, callback);
    }

    public void phoneLogin(String phone, String code, RequestDataCallback<User> callback) {
        // The answer is the User itself; AccountManager.onLogin saves whatever user
        // BaseRuntimeData holds, so this answer has to be put there before onLogin is called.
        HttpClient.post("/api/auth/login", User.class, callback, "phone", phone, "code", code);
    }

    public void getBlackList(RequestDataCallback<BlackListP> callback) {
        HttpClient.post("/api/users/blacklist", BlackListP.class, callback);
    }

    public void unblock(int userId, RequestDataCallback<GeneralResultP> callback) {
        HttpClient.post("/api/users/unblock", GeneralResultP.class, callback, "user_id", userId);
    }

    public void block(int userId, RequestDataCallback<GeneralResultP> callback) {
        // block and unblock differ only in the path; both send the same user_id.
        HttpClient.post("/api/users/block", GeneralResultP.class, callback, "user_id", userId);
    }

    /** Clears the chat with the user from the user's history on the server. */
    public void clearChat(int userId, RequestDataCallback<GeneralResultP> callback) {
        HttpClient.post("/api/chats/clear", GeneralResultP.class, callback, "user_id", userId);
    }

    public void feedback(String content, RequestDataCallback<GeneralResultP> callback) {
        HttpClient.post("/api/feedbacks/create", GeneralResultP.class, callback, "content", content);
    }

    public void report(int userId, String reason, String content, RequestDataCallback<GeneralResultP> callback) {
        HttpClient.post("/api/reports/create", GeneralResultP.class, callback, "user_id", userId, "reason", reason,
                "content", content);
    }

    public void getFeeOptions(RequestDataCallback<FeeOptionP> callback) {
        HttpClient.post("/api/users/fee_options", FeeOptionP.class, callback);
    }

    public void updateFee(int price, RequestDataCallback<FeeOptionP> callback) {
        // The price goes as a whole number, and the answer is parsed as FeeOptionP, the same type
        // getFeeOptions gets.
        HttpClient.post("/api/users/fee_update", FeeOptionP.class, callback, "price", price);
    }

    /**
     * @param group notification, privacy or noble
     */
    public void getSwitches(String group, RequestDataCallback<SwitchListP> callback) {
        HttpClient.post("/api/settings/list", SwitchListP.class, callback, "group", group);
    }

    public void updateSwitch(String key, boolean status, RequestDataCallback<GeneralResultP> callback) {
        // status goes as a boolean, not as 0 or 1.
        HttpClient.post("/api/settings/update", GeneralResultP.class, callback, "key", key, "status", status);
    }

    /**
     * The next page of the users near the current location (sent along when known); after a
     * refresh (users null) the first page.
     */
    public void getNearbyUsers(UserListP paging, RequestDataCallback<UserListP> callback) {
        // The location is read at each call, so a later page may carry a newer location than the
        // first; with no location known, lat and lng are sent as null.
        Location location = RuntimeData.getInstance().getLocation();
        HttpClient.post("/api/users/nearby", UserListP.class, callback, "page", nextPage(paging),
                "lat", location == null ? null : location.getLatitude(),
                "lng", location == null ? null : location.getLongitude());
    }

    /**
     * The next page of the 相约 list, paged in its sub_list.
     */
    public void getSubListUsers(UserListP paging, RequestDataCallback<UserListP> callback) {
        // Pages by the sub_list inside the previous answer, so paging must not be null here,
        // unlike the other paged lists; a sub_list with no users starts again at page 1.
        HttpClient.post("/api/users/sub_list", UserListP.class, callback, "page", nextPage(paging.getSub_list()));
    }

    /**
     * The next page of the users who take calls.
     */
    public void getStarUsers(UserListP paging, RequestDataCallback<UserListP> callback) {
        HttpClient.post("/api/users/star", UserListP.class, callback, "page", nextPage(paging));
    }

    public void getRecommendUsers(UserListP paging, RequestDataCallback<UserListP> callback) {
        HttpClient.post("/api/users/recommend", UserListP.class, callback, "page", nextPage(paging));
    }

    public void getNewUsers(UserListP paging, RequestDataCallback<UserListP> callback) {
        HttpClient.post("/api/users/new", UserListP.class, callback, "page", nextPage(paging));
    }

    private static int nextPage(UserListP paging) {
        // Example: null, or a result whose users are null, gives page 1; a result with
        // current_page 3 gives 4.
        return paging == null || paging.getUsers() == null ? 1 : paging.getCurrent_page() + 1;
    }

    /** Binds a phone to the logged-in account with the SMS code sent to it. */
    public void bindMobile(String phone, String code, RequestDataCallback<AccosstingP> callback) {
        HttpClient.post("/api/users/bind_mobile", AccosstingP.class, callback, "phone", phone, "code", code);
    }

    /** Stores a local file on the server; the answer carries its URL. */
    public void uploadFile(String filePath, String type, RequestDataCallback<UploadP> callback) {
        // Sent through HttpClient.upload rather than post; the type goes along as a field.
        HttpClient.upload("/api/uploads", filePath, UploadP.class, callback, "type", type);
    }

    /** Submits the ID card (the photos are the URLs of uploaded files) for review. */
    public void submitIdCard(String name, String idNumber, String frontUrl, String backUrl, RequestDataCallback<UploadIdCard> callback) {
        HttpClient.post("/api/users/idcard_auth", UploadIdCard.class, callback, "name", name,
                "id_number", idNumber, "front_image_url", frontUrl, "back_image_url", backUrl);
    }

    /** Submits the live photo (the URL of an uploaded file) for real-person review. */
    public void submitRealPerson(String photoUrl, RequestDataCallback<RealPersonAuth> callback) {
        HttpClient.post("/api/users/real_person_auth", RealPersonAuth.class, callback, "image_url", photoUrl);
    }

    /**
     * One page of the current user's friends, followers, likes, visitors, guardians or calls.
     *
     * @param type friends, follow_me, following, like_me, my_like, visitors, guard_me, guarding or
     *             call_records
     */
    public void getRelationUsers(String type, int page, RequestDataCallback<UserListP> callback) {
        // Unlike the lists above, the page number is passed as given, not derived from the last
        // answer.
        HttpClient.post("/api/users/relations", UserListP.class, callback, "type", type, "page", page);
    }

    /**
     * @param type charm (gifts received) or fortune (gifts given)
     */
    public void getRankList(String type, RequestDataCallback<UserListP> callback) {
        HttpClient.post("/api/rank/list", UserListP.class, callback, "type", type);
    }

    public void getIntimacy(String userId, RequestDataCallback<IntimacyInfoP> callback) {
        // The user id goes as a String here, where the other user calls take an int.
        HttpClient.post("/api/intimacy/info", IntimacyInfoP.class, callback, "user_id", userId);
    }

    public void getIntimacyLevels(RequestDataCallback<IntimacyLevelListP> callback) {
        HttpClient.post("/api/intimacy/levels", IntimacyLevelListP.class, callback);
    }


    /**
     * Another user's profile, as the logged-in user sees it (follow, block, remark, chat-up state).
     */
    public void getUserDetail(int userId, RequestDataCallback<User> callback) {
        HttpClient.post("/api/users/detail", User.class, callback, "user_id", userId);
    }

    /**
     * @param action follow, unfollow, black or unblack; the answer is the changed profile
     */
    public void changeRelation(int userId, String action, RequestDataCallback<User> callback) {
        // action becomes the last part of the path; for example "follow" posts to
        // /api/users/follow.
        HttpClient.post("/api/users/" + action, User.class, callback, "user_id", userId);
    }

    public void updateRemark(int userId, String remark, RequestDataCallback<User> callback) {
        HttpClient.post("/api/users/remark", User.class, callback, "user_id", userId, "remark", remark);
    }

    /**
     * The gifts a user has received, one entry a gift with its count.
     */
    public void getGiftWall(int userId, RequestDataCallback<GiftListP> callback) {
        HttpClient.post("/api/gifts/wall", GiftListP.class, callback, "user_id", userId);
    }


    /**
     * Changes the given fields of the logged-in user and answers with the whole user.
     *
     * @param fields name, value, name, value...; null values are left unchanged
     */
    public void updateProfile(RequestDataCallback<User> callback, Object... fields) {
        // fields are forwarded as they come, so they must alternate name and value like the pairs
        // the other calls pass.
        HttpClient.post("/api/users/update", User.class, callback, fields);
    }

    /** The rows of the logged-in user's profile editor, with their choices. */
    public void getEditInfo(RequestDataCallback<UserOptionP> callback) {
        HttpClient.post("/api/users/edit_info", UserOptionP.class, callback);
    }
}
