package form;

import com.app.model.protocol.bean.Album;

import java.util.ArrayList;

/**
 * What the picture preview opens with: whose pictures, from where (an album or a post), which one
 * first, and the owner's state that the preview's buttons need.
 */
public class ChatInviteRequest {

    public int userId;
    public String dynamicId;
    public String from;
    public boolean isLike;
    public int position;
    public int ringStatus;
    public int sex;
    public String likeNum;
    public int index;
    public String[] fileUrls;
    public ArrayList<Album> albums;

    /**
     * Pictures of a user's album.
     */
    public ChatInviteRequest(int userId, String from, int position, ArrayList<Album> albums, int ringStatus, int sex) {
        this.userId = userId;
        this.from = from;
        this.position = position;
        this.albums = albums;
        this.ringStatus = ringStatus;
        this.sex = sex;
    }

    /**
     * Pictures of a post.
     */
    public ChatInviteRequest(int userId, String dynamicId, String from, boolean isLike, int position, int ringStatus, int sex, String likeNum, int index, String[] fileUrls) {
        this.userId = userId;
        this.dynamicId = dynamicId;
        this.from = from;
        this.isLike = isLike;
        this.position = position;
        this.ringStatus = ringStatus;
        this.sex = sex;
        this.likeNum = likeNum;
        this.index = index;
        this.fileUrls = fileUrls;
    }
}
