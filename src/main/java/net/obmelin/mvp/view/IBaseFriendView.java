/*
 * View callbacks for adding, updating and deleting messages by list position, for friend search
 * results, for nearby results within a coordinate range, and for comments keyed by timeline and
 * comment ids.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_api.php.model.FriendModel;
import com.brivorio.base_ui.base.BaseView;

import java.util.List;

import net.obmelin.model.enity.NearbyBean;

public interface IBaseFriendView extends BaseView {

    void postAddMsg(String url);

    void postUpdateMsg( int pos, String path);

    void postDelMsg( int pos);

    void postAddMsg(String url, String name, String duration);

    void postFriendSearch(String keyword, int pos, List<FriendModel.Data> item);

    public void postNearby(float latBegin, float lngBegin, int latEnd, int lngEnd, List<NearbyBean> beans);

    public void postMsgDel(int pos);

    public void postCommentMsg(int timelineId, int commentId, String str);
}
