/*
 * Lists languages with a radio button for single selection, driven by each Language's selected
 * flag. Tapping a row clears the flag on every language, sets it on the tapped one and refreshes
 * the whole list. Bind then redraws each radio button from its flag.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.Language;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private List<Language> languages;
    private Context context;

    /**
     * The list is held as given, so selection changes are written into the caller's Language
     * objects.
     */
    public LanguageAdapter(Context context, List languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public LanguageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final LanguageAdapter.ViewHolder holder, final int position) {
        holder.itemView.setTag(languages.get(position));
        final Language language = languages.get(position);
        holder.txtLanguage.setText(language.getLanguageName());
        if (language.isSelectedLanguage()) {
            holder.rbLanguage.setChecked(true);
        } else {
            holder.rbLanguage.setChecked(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing every flag first keeps at most one language selected.
                for (Language currentLanguage : languages) {
                    currentLanguage.setSelectedLanguage(false);
                    holder.rbLanguage.setChecked(false);
                }

                language.setSelectedLanguage(true);

                // A full refresh is needed because the previously selected row, anywhere in the
                // list, must also be rebound.
                LanguageAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtLanguage;
        public RadioButton rbLanguage;


        public ViewHolder(View itemView) {
            super(itemView);
            txtLanguage = (TextView) itemView.findViewById(R.id.txtLanguage);
            rbLanguage = (RadioButton) itemView.findViewById(R.id.rbLanguage);

            // Not clickable, so taps go to the row's listener and the checked state comes only
            // from the data.
            rbLanguage.setClickable(false);
        }
    }
}
