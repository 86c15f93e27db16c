/*
 * Lets the user pick profile tags from two option groups and hands the chosen tags back as a
 * comma-joined result. onAfterCreate reads the user's current edit info and the tag options from
 * temporary app data, fills the personality and hobby groups with at most ten names each, and
 * marks names the user already has. Clicking an option adds it to the presenter's selected list
 * and to the top selected group, and clicking a tag in that group removes it and clears the
 * option's mark. The commit button and the back key both go through submitTags, which sets the
 * result and closes the page.
 */
package com.cyretor.person.edit.tag;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.BaseWidget;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.EditInfoB;
import com.app.model.protocol.bean.UserTag;
import com.cyretor.bjtayh.R;
import com.bravatro.cyretor.view.TagGroup;

import mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

import listener.ViewClickListener;

import tagedit.TagItem;
import tagedit.TagPresenter;
import tagedit.TagView;

public class AuthTagWidget extends BaseWidget implements TagView {

    //选择标签gropView
    private TagGroup selectTagGroup;

    //个性标签gropView
    private TagGroup personalityTagGroup;

    //兴趣爱好gropView
    private TagGroup hobbyTagGroup;

    /**
     * Created lazily in getPresenter; the click handlers, submitTags and onAfterCreate read this
     * field directly, so they rely on getPresenter having run first.
     */
    private TagPresenter presenter;

    //个性标签标识列表
    private ArrayList<TagItem> personalityItems = new ArrayList<>();
    //兴趣爱好列表
    private ArrayList<TagItem> tourItems = new ArrayList<>();

    //个性标签文字列表
    private List<String> personalityTags = new ArrayList<>();
    //兴趣爱好文字列表
    private List<String> tourTags = new ArrayList<>();

    public AuthTagWidget(Context context) {
        super(context);
    }

    public AuthTagWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthTagWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The three groups found here are used by addViewAction and onAfterCreate, which rely on these
     * fields already being set.
     */
    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_auth_tag);
        //已选中的标签
        selectTagGroup = findViewById(R.id.tag_select);
        //个性标签
        personalityTagGroup = findViewById(R.id.tag_personality);
        //兴趣爱好
        hobbyTagGroup = findViewById(R.id.tag_hobby);
    }

    @Override
    public void addViewAction() {

        selectTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {

                List<String> select = presenter.getSelectedTags();

                // Only the first matching entry is removed before the loop stops, so a name that
                // is in the selected list twice keeps one copy.
                for (int i = 0; i < select.size(); i++) {
                    if (TextUtils.equals(select.get(i), tag)) {
                        presenter.getSelectedTags().remove(i);
                        selectTagGroup.setTags(presenter.getSelectedTags());
                        setText(R.id.tv_select_number, "已选择标签（" + presenter.getSelectedTags().size() + "/10）");
                        break;
                    }
                }

                // A tag found in both option lists is cleared in both.
                if (personalityTags.contains(tag)) {
                    for (int i = 0; i < personalityItems.size(); i++) {
                        if (TextUtils.equals(personalityItems.get(i).getName(), tag)) {
                            // Unmarking the option lets the same tag be added again from its
                            // group, because the option click handlers refuse items that are still
                            // marked.
                            personalityItems.get(i).setSelected(false);
                            break;
                        }
                    }
                }
                if (tourTags.contains(tag)) {

                    for (int i = 0; i < tourItems.size(); i++) {
                        if (TextUtils.equals(tourItems.get(i).getName(), tag)) {
                            tourItems.get(i).setSelected(false);
                            break;
                        }
                    }

                }
            }
        });

        //个性标签
        personalityTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // The checks run in order: a marked item is refused before the limit is tested, so
                // clicking a marked tag at 10/10 shows the already-added toast, not the limit
                // toast.
                for (int i = 0; i < personalityItems.size(); i++) {
                    if (TextUtils.equals(personalityItems.get(i).getName(), tag)) {

                        if (personalityItems.get(i).isSelected()) {
                            showToast("已经添加过了");
                            break;
                        }

                        // With 10 tags already selected the eleventh is refused, so this handler
                        // never grows the list past 10.
                        if (presenter.getSelectedTags().size() >= 10) {
                            showToast("选中标签不能超过10个");
                            break;
                        }

                        personalityItems.get(i).setSelected(true);

                        presenter.getSelectedTags().add(tag);

                        selectTagGroup.setTags(presenter.getSelectedTags());
                        // The selected group's container may have been hidden by onAfterCreate
                        // when the user had no tags, so it is shown again on each add.
                        setVisibility(R.id.tag_grop, VISIBLE);

                        setText(R.id.tv_select_number, "已选择标签（" + presenter.getSelectedTags().size() + "/10）");
                        break;
                    }
                }

            }
        });
        //兴趣爱好标签点击
        hobbyTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {

                // Same flow as the personality handler, but over the hobby items; the 10-tag limit
                // counts tags from both groups together because both add to the same presenter
                // list.
                for (int i = 0; i < tourItems.size(); i++) {
                    if (TextUtils.equals(tourItems.get(i).getName(), tag)) {

                        if (tourItems.get(i).isSelected()) {
                            showToast("已经添加过了");
                            break;
                        }

                        if (presenter.getSelectedTags().size() >= 10) {
                            showToast("选中标签不能超过10个");
                            break;
                        }

                        tourItems.get(i).setSelected(true);

                        presenter.getSelectedTags().add(tag);

                        selectTagGroup.setTags(presenter.getSelectedTags());
                        setVisibility(R.id.tag_grop, VISIBLE);

                        setText(R.id.tv_select_number, "已选择标签（" + presenter.getSelectedTags().size() + "/10）");
                        break;
                    }
                }

            }
        });
        //标签添加完成后提交
        setViewOnClick(R.id.tv_commit, commitListener);
    }

    //点击提交的事件
    private ViewClickListener commitListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            submitTags();
        }
    };

    /**
     * 以逗号拼接已选中的标签并作为结果返回
     */
    public void submitTags() {
        // On success the result is the selected tags joined with commas, e.g. ["a","b","c"] gives
        // "a,b,c". No selection gives "". Either way the page then closes.
        if (presenter.getSelectedTags().size() > presenter.getMaxTagCount()) {
            // When there are more tags than the presenter's maximum, only the toast is shown and
            // the page stays open.
            showToast("选中标签不能超过" + presenter.getMaxTagCount() + "个");
        } else {
            // The empty case is split off because joining nothing leaves "", and substring(0, -1)
            // on it would throw.
            if (!presenter.getSelectedTags().isEmpty()) {
                String tags = "";
                for (String tag : presenter.getSelectedTags()) {
                    tags = tags + tag + ",";
                }
                // Drops the trailing comma left by the loop: "a,b,c," has length 6, so
                // substring(0, 5) yields "a,b,c".
                tags = tags.substring(0, tags.length() - 1);
                mActivity.setResult(tags);
            } else {
                mActivity.setResult("");
            }
            finish();
        }
    }

    @Override
    public Presenter getPresenter() {
        if (null == presenter) {
            // A TagPresenter bound to this view is made on the first call; later calls return the
            // same instance.
            presenter = new TagPresenter(this);
        }
        return presenter;
    }

    public String getTagTitle() {
        // Without a user tag there is no title, so an empty string is returned instead of reading
        // from a null object.
        if (presenter.getUserTag() == null) {
            return "";
        } else {
            return presenter.getUserTag().getTag_title();
        }
    }

    public final void applyTagColors(TagGroup group, UserTag userTag) {
        if (group == null || userTag == null) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for color text it cannot parse, so
        // malformed colors in the tag data stop this method here.
        int textColor = Color.parseColor(userTag.getText_color());
        int backColor = Color.parseColor(userTag.getBack_color());
        group.setTextColor(textColor);
        // The back color also fills the border and the pressed state, so a tag looks the same when
        // pressed.
        group.setBorderColor(backColor);
        group.setBackgroundColor(backColor);
        group.setPressedBackgroundColor(backColor);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        EditInfoB editInfoB = (EditInfoB) presenter.getAppController().getTempData("edit_info_tmp", true);
        UserOptionP userOptionP = (UserOptionP) presenter.getAppController().getTempData("edituser_option_tmp", true);
        // Both temporary objects must be present; if either is missing the page closes at once
        // without showing any options.
        if (editInfoB != null && userOptionP != null) {
            presenter.setEditInfo(editInfoB);
            presenter.setUserOption(userOptionP);

            // The counter starts from the user's current tags.
            setText(R.id.tv_select_number, "已选择标签（" + editInfoB.getTagData().getList().size() + "/10）");

            // The colors of the user's current tag data are applied to all three groups, here and
            // below.
            applyTagColors(selectTagGroup, editInfoB.getTagData());
            // The selected-tags group is hidden when the user has no tags yet, until one is added.
            if (editInfoB.isTagDataEmpty()) {
                setVisibility(R.id.tag_grop, GONE);
            } else {
                selectTagGroup.setTags(editInfoB.getTagData().getList());
                setVisibility(R.id.tag_grop, VISIBLE);
            }

            //个性标签数据
            List<String> personalitys = userOptionP.getPersonal_tags().getList();
            // Only the first ten options are shown: with 14 names, subList(0, 10) keeps indices 0
            // to 9, as a view backed by the option list.
            if (personalitys.size() > 10) {
                personalityTags = personalitys.subList(0, 10);
            } else {
                personalityTags = personalitys;
            }
            if (personalityTags != null) {
                personalityItems.clear();
                for (String s : personalityTags) {
                    // An option starts marked when the user's current tags already contain its
                    // name, so the click handlers refuse to add it again.
                    personalityItems.add(new TagItem(s, editInfoB.getTagData().getList().contains(s)));
                }
            }
            presenter.setPersonalityItems(personalityItems);
            applyTagColors(personalityTagGroup, editInfoB.getTagData());
            personalityTagGroup.setTags(personalityTags);
            //兴趣爱好
            List<String> tours = userOptionP.getTours().getList();
            // Hobby options get the same ten-item cap and the same marking as the personality
            // options.
            if (tours.size() > 10) {
                tourTags = tours.subList(0, 10);
            } else {
                tourTags = tours;
            }
            if (tourTags != null) {
                tourItems.clear();
                for (String tag : tourTags) {
                    tourItems.add(new TagItem(tag, editInfoB.getTagData().getList().contains(tag)));
                }
            }
            presenter.setTourItems(tourItems);
            applyTagColors(hobbyTagGroup, editInfoB.getTagData());
            hobbyTagGroup.setTags(tourTags);
        } else {
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and routed through submitTags, so leaving this way sets a result
            // and closes the page unless the count is over the maximum, in which case the page
            // stays open with a toast; other keys go to the default handling.
            submitTags();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
