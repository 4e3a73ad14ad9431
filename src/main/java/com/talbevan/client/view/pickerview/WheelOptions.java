/*
 * Lays out up to four WheelViews in a horizontal row and creates each one only when a setPicker
 * call first needs it. In linked mode the first wheel's selection picks a child list for the
 * second wheel, and the pair of indexes picks the grandchild list for the third; each rebuild
 * cascades downward. In independent mode each wheel just takes its own list. The setters for
 * labels, cyclic mode and items apply only to wheels that already exist, so call them after
 * setPicker.
 */
package com.talbevan.client.view.pickerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The option wheels of MesureTimePickerView, placed side by side in the given view. The wheels are
 * either linked (the second shows the children of the first's choice, the third those of the
 * second's) or independent; there are as many as setPicker is given lists.
 */
public class WheelOptions<T> {

	private final ViewGroup view;
	/**
	 * Slots start null; getCurrentItems, setLabels and the setCyclic methods skip null slots.
	 */
	private final WheelView[] wheels = new WheelView[4];
	private ArrayList<ArrayList<T>> options2Items;
	private ArrayList<ArrayList<ArrayList<T>>> options3Items;

	public WheelOptions(View view, Constant.TypeW type) {
		this.view = (ViewGroup) view;
		if (view instanceof LinearLayout) {
			((LinearLayout) view).setOrientation(LinearLayout.HORIZONTAL);
		}
	}

	/**
	 * Each wheel is appended to the row the first time it is requested, so its on-screen position
	 * follows the order of first use, not the index.
	 */
	private WheelView wheel(int index) {
		if (wheels[index] == null) {
			wheels[index] = new WheelView(view.getContext());
			view.addView(wheels[index], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return wheels[index];
	}

	/**
	 * Linked wheels: options2Items.get(i) belongs to item i of the first list, and so on; isCyclic
	 * makes them loop.
	 */
	public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
						  ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean isCyclic) {
		this.options2Items = options2Items;
		this.options3Items = options3Items;
		wheel(0).setAdapter(new ListWheelAdapter<T>(options1Items));
		wheel(0).setCurrentItem(0);
		if (options2Items != null) {
			wheel(0).setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(int index) {
					showChildren(index, 0);
				}
			});
			wheel(1).setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(int index) {
					showGrandchildren(wheels[0].getCurrentItem(), index);
				}
			});
			// Fills the second and third wheels for the first item; without this call they stay
			// empty until the first wheel settles.
			showChildren(0, 0);
		}
		setCyclic(isCyclic);
	}

	private void showChildren(int first, int second) {
		// A first index with no matching child list leaves the second wheel unchanged.
		if (options2Items == null || first >= options2Items.size()) {
			return;
		}
		wheel(1).setAdapter(new ListWheelAdapter<T>(options2Items.get(first)));
		wheels[1].setCurrentItem(second);
		// The second wheel's index is read back after setCurrentItem has clamped it, so an index
		// that is too large still picks a valid grandchild list.
		showGrandchildren(first, wheels[1].getCurrentItem());
	}

	private void showGrandchildren(int first, int second) {
		if (options3Items == null || first >= options3Items.size() || second >= options3Items.get(first).size()) {
			return;
		}
		// The third wheel is created only when a grandchild list exists, and it always restarts at
		// its first item.
		wheel(2).setAdapter(new ListWheelAdapter<T>(options3Items.get(first).get(second)));
		wheels[2].setCurrentItem(0);
	}

	/** Two independent wheels. */
	public void setPicker(ArrayList<T> datas1, ArrayList<T> datas2) {
		wheel(0).setAdapter(new ListWheelAdapter<T>(datas1));
		wheel(1).setAdapter(new ListWheelAdapter<T>(datas2));
	}

	/** Four independent wheels. */
	public void setPicker(ArrayList<T> options1Items, ArrayList<T> options2Items, ArrayList<T> options3Items,
						  ArrayList<T> options4Items) {
		List<ArrayList<T>> lists = new ArrayList<ArrayList<T>>();
		lists.add(options1Items);
		lists.add(options2Items);
		lists.add(options3Items);
		lists.add(options4Items);
		// Null lists are skipped, and later wheels are still added in order of first use.
		for (int i = 0; i < lists.size(); i++) {
			if (lists.get(i) != null) {
				wheel(i).setAdapter(new ListWheelAdapter<T>(lists.get(i)));
			}
		}
	}

	public void setCurrentItems(int option1, int option2, int option3, int option4) {
		// In linked mode the fourth value is ignored. The third wheel is set last because
		// showChildren rebuilds it and resets it to 0.
		if (options2Items != null && wheels[0] != null) {
			wheels[0].setCurrentItem(option1);
			// The clamped first index is passed on, so the child list always matches what the
			// first wheel shows.
			showChildren(wheels[0].getCurrentItem(), option2);
			if (wheels[2] != null) {
				wheels[2].setCurrentItem(option3);
			}
			return;
		}
		// In independent mode option1 to option4 go to the wheels at indexes 0 to 3 of the array.
		int[] options = {option1, option2, option3, option4};
		for (int i = 0; i < wheels.length; i++) {
			if (wheels[i] != null) {
				wheels[i].setCurrentItem(options[i]);
			}
		}
	}

	/** The selected index of each wheel; 0 for wheels that are not shown. */
	public int[] getCurrentItems() {
		// Always four entries, whatever the number of wheels.
		int[] current = new int[4];
		for (int i = 0; i < wheels.length; i++) {
			current[i] = wheels[i] == null ? 0 : wheels[i].getCurrentItem();
		}
		return current;
	}

	/**
	 * Labels only the first three wheels, and only those already created by setPicker.
	 */
	public void setLabels(String label1, String label2, String label3) {
		String[] labels = {label1, label2, label3};
		for (int i = 0; i < labels.length; i++) {
			if (labels[i] != null && wheels[i] != null) {
				wheels[i].setLabel(labels[i]);
			}
		}
	}

	public void setCyclic(boolean cyclic) {
		for (WheelView wheel : wheels) {
			if (wheel != null) {
				wheel.setCyclic(cyclic);
			}
		}
	}

	public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
		boolean[] cyclic = {cyclic1, cyclic2, cyclic3};
		for (int i = 0; i < cyclic.length; i++) {
			if (wheels[i] != null) {
				wheels[i].setCyclic(cyclic[i]);
			}
		}
	}
}
