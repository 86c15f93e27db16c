/*
 * Carries what a picture preview needs: the owner's id, where the preview was opened from, the
 * start index and the image URLs. It also holds the like state and list place of the post, when
 * the preview comes from a post. Both constructors keep the source order in urls, so index points
 * into that list.
 */
package form;

import com.app.model.protocol.bean.Album;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the picture preview shows: a user's pictures, from a post or an album, and the one to start
 * at, with the state of the post or user they belong to.
 */
public class ChatInviteRequest {

    public int userId;
    public int dynamicId;
    public String from;
    public boolean isLike;
    public int position;
    public int ringStatus;
    public int sex;
    public String likeNum;
    public int index;
    public List<String> urls = new ArrayList<>();

    /** The images of a post; position is the post's place in its list. */
    public ChatInviteRequest(int userId, int dynamicId, String from, boolean isLike, int position,
                             int ringStatus, int sex, String likeNum, int index, String[] fileUrls) {
        this.userId = userId;
        this.dynamicId = dynamicId;
        this.from = from;
        this.isLike = isLike;
        this.position = position;
        this.ringStatus = ringStatus;
        this.sex = sex;
        this.likeNum = likeNum;
        this.index = index;
        // A null array leaves urls empty.
        if (fileUrls != null) {
            urls.addAll(Arrays.asList(fileUrls));
        }
    }

    /** A user's pictures. */
    public ChatInviteRequest(int userId, String from, int index, List<Album> albums, int ringStatus, int sex) {
        // The post fields stay at their defaults here: dynamicId and position 0, isLike false and
        // likeNum null.
        this.userId = userId;
        this.from = from;
        this.index = index;
        this.ringStatus = ringStatus;
        this.sex = sex;
        if (albums != null) {
            for (Album album : albums) {
                urls.add(album.getFile_url());
            }
        }
    }
}
