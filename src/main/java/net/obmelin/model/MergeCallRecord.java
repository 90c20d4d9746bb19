/*
 * Groups call records in one of two ways, chosen by the constructor. The DCallRecord constructor
 * starts a merged group in records, which addRecord grows and getCount measures. The String
 * constructor sets up a titled section whose item list sits behind the title at position 0. Each
 * way uses only its own fields, so methods for the other way fail on that instance.
 */
package net.obmelin.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.obmelin.db.tuple.DCallRecord;

public class MergeCallRecord {

	private ArrayList<DCallRecord> records = new ArrayList<DCallRecord>();
	/**
	 * getCount never reads this field; it returns records.size().
	 */
	private int count = 1;

	public MergeCallRecord(DCallRecord call) {
		records.add(call);
	}
	
	public ArrayList<DCallRecord> getRecords() {
		return records;
	}

	public int getCount() {
		return records.size();
	}

	public void addRecord(DCallRecord call) {
		records.add(call);
	}
	
	/**
	 * Returns the record added last; with the title constructor records is empty and get(-1)
	 * throws.
	 */
	public DCallRecord getListTopRecord() {
		return records.get(records.size() - 1);
	}
	
	private String title = null;
	/**
	 * Null unless the title constructor ran, so addItem, addItemList, getItem and size need that
	 * constructor.
	 */
	private List<DCallRecord> mList;
	
	public MergeCallRecord(String title) {
		this.title = title;
		mList = new ArrayList<DCallRecord>();
	}
	
	public void addItem(DCallRecord call) {
		mList.add(call);
	}
	
	/**
	 * Replaces the items with a reversed copy of list, so [a, b, c] is stored as [c, b, a]; the
	 * list passed in is not changed.
	 */
	public void addItemList(ArrayList<DCallRecord> list) {
		mList.clear();
		mList.addAll(list);
		Collections.reverse(mList);
	}
	
	/**
	 * Position 0 is the title and position k is item k-1; with three items, getItem(3) gives the
	 * last one, and positions past 3 throw.
	 */
	public Object getItem(int pos) {
		if (pos == 0) {
			return title;
		}
		
		return mList.get(pos - 1);
	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * Adds one slot for the title, so three items give 4.
	 */
	public int size() {
		return mList.size() + 1;
	}
}
