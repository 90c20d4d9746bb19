/*
 * Holds a copied list of Country entries and serves them to a RecyclerView. setData refills the
 * list, then either indexByName (English data) or indexByPinyin sorts it. Both sorts put keys that
 * start with a Latin letter first, and each adds one IndexHeader per entry to indexList before
 * notifying the adapter. Binding records each holder's item view in a weak map. onClick uses that
 * map to find the holder, its current position and the entry to pass to the listener. Subclasses
 * create the holders and bind their content.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Adapter for a list of countries sorted by name or by pinyin, collecting an index header
 * for the first letter of each entry.
 */
public abstract class IndexedListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
		implements View.OnClickListener {

	/**
	 * Weak keys let views the RecyclerView drops be collected without explicit removal; every bind
	 * refreshes the entry.
	 */
	public WeakHashMap<View, VH> viewHolders = new WeakHashMap<>();
	public static final String TAG = "sr5";
	public final ArrayList<Country> entities;
	public final List<IndexHeader> indexList;

	public static final int TYPE_HEADER = 0;
	public static final int TYPE_ITEM = 1;
	// Index letter used for entries that don't start with a Latin letter.
	public final char specialLetter;
	// whether the data is english.
	public boolean english;

	public OnItemClickListener listener;

	static public interface OnItemClickListener {
		void onItemClick(Indexable indexable, int position);
	}

	public IndexedListAdapter(List<Country> entities, char specialLetter, boolean isEnglish) {
		if (entities == null) throw new NullPointerException("entities == null!");
		// A separate list, so setData can clear and refill it without touching the caller's list.
		this.entities = new ArrayList<>();
		this.indexList = new ArrayList<>();
		// A no-op default, so onClick can call the listener before setOnItemClickListener replaces
		// it.
		listener = (indexable, position) -> {
		};
		this.specialLetter = specialLetter;
		this.english = isEnglish;
		// english must be assigned before this call, because setData reads it to choose the sort.
		setData(entities);
	}

	public int positionOf(Indexable indexable) {
		return entities.indexOf(indexable);
	}

	public int positionOfLetter(String letter) {
		final IndexHeader indexHeader = new IndexHeader(letter);
		return entities.indexOf(indexHeader);
	}

	/**
	 * Returns the first entry whose upper-cased pinyin starts with the character whose code is
	 * sectionIndex; for example, 66 ('B') matches "beijing". Entries with empty pinyin are passed
	 * over, and -1 means no match.
	 */
	public int positionOfSection(int sectionIndex) {
		for (int i = 0; i < getItemCount(); i++) {
			if (entities.get(i).getPinyin().isEmpty()) continue;
			char firstChar = entities.get(i).getPinyin().toUpperCase().charAt(0);
			if (firstChar == sectionIndex) return i;
		} // end for loop
		return -1;
	}

	public int getItemType(Indexable indexable, int position) {
		return TYPE_ITEM;
	}

	@Override
	final public int getItemCount() {
		return entities.size();
	}

	@Override
	public int getItemViewType(int position) {
		final Indexable indexable = entities.get(position);
		if (indexable instanceof IndexHeader) {
			return TYPE_HEADER;
		}
		return getItemType(indexable, position);
	}

	public void onBindItem(VH holder, Indexable data, int position) {
	}

	public void onBindIndex(VH holder, IndexHeader indexHeader, int position) {
	}

	abstract public VH onCreateItemHolder(ViewGroup parent, int viewType);

	abstract public VH onCreateIndexHolder(ViewGroup parent, int viewType);

	public final boolean isLetter(char c) {
		return ('a' <= c && 'z' >= c) || ('A' <= c && 'Z' >= c);
	}

	/**
	 * Compares lower-cased pinyin. When exactly one key starts with a Latin letter, that key sorts
	 * first, so "abc" comes before "1ab" even though '1' < 'a' in plain string order. Empty keys
	 * and pairs of the same kind fall back to compareTo.
	 */
	public final int compareByPinyin(Country entity, Country entity2) {
		String a = entity.getPinyin().toLowerCase();
		String b = entity2.getPinyin().toLowerCase();
		if (a.isEmpty() || b.isEmpty()) return a.compareTo(b);

		char optchar1 = a.charAt(0);
		char optchar2 = b.charAt(0);

		if (isLetter(optchar1) && isLetter(optchar2)) {
			return a.compareTo(b);
		} else if (isLetter(optchar1) && !isLetter(optchar2)) {
			return -1;
		} else if (!isLetter(optchar1) && isLetter(optchar2)) {
			return 1;
		}
		return a.compareTo(b);
	}

	/**
	 * Same ordering as compareByPinyin, applied to the lower-cased name.
	 */
	public final int compareByName(Country entity, Country entity2) {
		String a = entity.name.toLowerCase();
		String b = entity2.name.toLowerCase();
		if (a.isEmpty() || b.isEmpty()) return a.compareTo(b);

		char optchar1 = a.charAt(0);
		char optchar2 = b.charAt(0);

		if (isLetter(optchar1) && isLetter(optchar2)) {
			return a.compareTo(b);
		} else if (isLetter(optchar1) && !isLetter(optchar2)) {
			return -1;
		} else if (!isLetter(optchar1) && isLetter(optchar2)) {
			return 1;
		}
		return a.compareTo(b);
	}

	public final void indexByPinyin() {
		Collections.sort(entities, this::compareByPinyin);

		for (int i = 0; i < entities.size(); i++) {
			String pinyin = entities.get(i).getPinyin();
			if (TextUtils.isEmpty(pinyin)) {
				continue;
			}

			char c = pinyin.charAt(0);

			// All entries that don't start with a Latin letter get the same specialLetter header.
			if (!isLetter(c)) c = specialLetter;

			// A header is added for every entry with nonempty pinyin, so repeated first letters
			// give repeated headers.
			IndexHeader indexHeader = new IndexHeader(c + "");
			indexList.add(indexHeader);
		} // end for

		notifyDataSetChanged();
	}

	public final void indexByName() {
		Collections.sort(entities, this::compareByName);

		for (int i = 0; i < entities.size(); i++) {
			String name = entities.get(i).name;
			if (TextUtils.isEmpty(name)) {
				continue;
			}
			char c = name.charAt(0);
			if (!isLetter(c)) c = specialLetter;
			IndexHeader indexHeader = new IndexHeader(c + "");
			indexList.add(indexHeader);
		} // end for

		notifyDataSetChanged();
	}

	public void setData(List<Country> list) {
		if (list == null) throw new NullPointerException("entities == null!");
		entities.clear();
		entities.addAll(list);
		// Without this clear, headers from the previous data would remain alongside the new ones.
		indexList.clear();
		// English data is indexed by name, other data by pinyin.
		if (english) indexByName();
		else indexByPinyin();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	final public void onBindViewHolder(@NonNull VH holder, int position) {
		Indexable indexable = entities.get(position);
		// Links the item view to its holder and makes this adapter its click listener, so onClick
		// can tell which entry was tapped.
		viewHolders.put(holder.itemView, holder);
		holder.itemView.setOnClickListener(this);
		onBindItem(holder, indexable, position);
	}

	@Override
	final public void onClick(View v) {
		RecyclerView.ViewHolder holder = viewHolders.get(v);
		if (null == holder) {
			return;
		}

		// Uses the holder's current adapter position, so an item that moved since binding reports
		// its present entry; NO_POSITION, seen during pending layout changes, is ignored.
		int position = holder.getAdapterPosition();
		if (position == RecyclerView.NO_POSITION) return;
		Indexable indexable = entities.get(position);
		listener.onItemClick(indexable, position);
	}

	@NonNull
	@Override
	final public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Headers and items use separate holder factories, chosen by the type that getItemViewType
		// returned.
		if (viewType == TYPE_HEADER) return onCreateIndexHolder(parent, viewType);
		return onCreateItemHolder(parent, viewType);
	}
}
