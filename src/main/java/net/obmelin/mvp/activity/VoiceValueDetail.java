/*
 * Shows the details of one purchased voice plan taken from the static voicePackageData field,
 * which the caller must set before starting the activity. onCreate fills country, plan name, start
 * time and minutes from it, picks a flag image, and computes the end date by adding 30 days to the
 * creation time. With the field null, the views keep their layout content.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.obmelin.R;
import net.obmelin.model.VoicevalueDetailsData;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.FontUtil;
import net.obmelin.widget.base.EaseTitleBar;

public class VoiceValueDetail extends AppCompatActivity {
    @BindView(R.id.imgFlag)
    ImageView imgFlag;
    @BindView(R.id.tvCountyName)
    TextView tvCountyName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvTotalMinutes)
    TextView tvTotalMinutes;
    @BindView(R.id.tvFlag)
    CustomTextView tvFlag;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    Context context;
    /**
     * Static, so it outlives any one activity instance; whatever it holds when onCreate runs is
     * what is shown.
     */
    public static VoicevalueDetailsData voicePackageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_value_detail);
        ButterKnife.bind(this);
        context = this;
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this screen.
                finish();
            }
        });
        if (voicePackageData != null) {
            String timeStamp = voicePackageData.getCreatedAt();
            tvFlag.setTypeface(FontUtil.regularFont(context));
            tvFlag.setText(voicePackageData.getCountryName());
            tvTitle.setText(voicePackageData.getPlanName());
            tvStartDate.setText(timeStamp);
            // Cleared first so the label stays empty when the timestamp is null or fails to parse.
            tvEndDate.setText("");
            // Concatenating with an empty string turns the value into text whatever its type.
            tvTotalMinutes.setText("" + voicePackageData.getPlanData());
            tvCountyName.setText(voicePackageData.getCountryName());
            String flag;
            // A missing code or a comma-separated list of codes maps to the global flag; a single
            // code maps to its lower-cased file name, so "JP" loads flag_jp.png.
            if (!TextUtils.isEmpty(voicePackageData.getCountryCode())) {
                if (voicePackageData.getCountryCode().contains(","))
                    flag = "file:///android_asset/country/flag_global.png";
                else
                    flag = "file:///android_asset/country/flag_" + voicePackageData.getCountryCode().toLowerCase() + ".png";
            } else {
                flag = "file:///android_asset/country/flag_global.png";
            }
            Glide.with(context).load(flag)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(imgFlag);
            // The same formatter parses the start and formats the end, so both use this pattern
            // and the device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (timeStamp != null) {
                try {
                    // The plan ends 30 days after it was created
                    Date startDate = dateFormat.parse(timeStamp);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    // Calendar.add carries into the next month or year, so 30 days from day 15 of
                    // a 31-day month lands on day 14 of the following month.
                    calendar.add(Calendar.DATE, 30);
                    Date endDate = calendar.getTime();
                    tvEndDate.setText(dateFormat.format(endDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
