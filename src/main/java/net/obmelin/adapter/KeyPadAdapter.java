/*
 * Binds keypad keys into grid cells, each showing a number and an optional subject line. On every
 * bind it stretches the cell to a quarter of the host keypad view's height minus five pixels. The
 * host view is read from static fields chosen by DialpadFragment.isDialPad. In DTMF mode both
 * texts are drawn black.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivorio.base_ui.adapter.BaseHelperMultiAdapter;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.enity.KeyPadBean;
import net.obmelin.mvp.activity.CallActivity;
import net.obmelin.mvp.fragment.homepage.DialpadFragment;

public class KeyPadAdapter extends BaseHelperMultiAdapter<KeyPadBean> {
    private boolean iskeyPadDtmf;
    List<KeyPadBean> mListData;

    public KeyPadAdapter(Context mContext, List data, boolean isKeyPadDtmf) {
        super(data);
        this.mListData = data;
        this.mContext = mContext;
        this.iskeyPadDtmf = isKeyPadDtmf;
        // The only layout registered, used for item type 0.
        addItemType(0, R.layout.item_keypad);
    }

    @Override
    protected void convert(BaseViewHolder helper, final KeyPadBean item) {

        try{
            // The listener removes itself on its first layout pass, so each bind sizes the cell
            // once. For example, an 800-pixel host gives a 195-pixel minimum height.
            if (DialpadFragment.isDialPad) {
                if (DialpadFragment.view.getViewTreeObserver() != null) {
                    DialpadFragment.view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            DialpadFragment.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            helper.itemView.setMinimumHeight(DialpadFragment.view.getHeight() / 4 - 5);
                        }
                    });
                }
            } else {
                if (CallActivity.view.getViewTreeObserver() != null) {
                    CallActivity.view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            CallActivity.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            helper.itemView.setMinimumHeight(CallActivity.view.getHeight() / 4 - 5);
                        }
                    });
                }
            }
        }
        catch (NullPointerException e){

        }

        // setGone shows the subject only when it is non-empty.
        helper.setText(R.id.tv_number, item.getNum())
                .setText(R.id.tv_subject, item.getSubject())
                .setGone(R.id.tv_subject, !item.getSubject().equalsIgnoreCase(""));


        if (iskeyPadDtmf) {
            helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.black))
                    .setTextColor(R.id.tv_subject, mContext.getResources().getColor(R.color.black));
        }
    }

}
