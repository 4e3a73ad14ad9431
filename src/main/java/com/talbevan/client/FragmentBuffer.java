/*
 * Keeps FragmentHolder objects in an array that grows by one slot per add. It also holds an int
 * index that the class only stores and returns.
 */
package com.talbevan.client;

import com.talbevan.client.fragment.FragmentHolder;

public class FragmentBuffer {

    private int index;

    private FragmentHolder[] fragments;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public FragmentHolder[] getFragments() {
        return fragments;
    }

    /**
     * Null holders are ignored. Otherwise the array is replaced by a copy one slot longer, so
     * three adds give lengths 1, 2 and 3.
     */
    public void addFragment(FragmentHolder holder){
        if (holder==null)return;
        if(fragments==null){
            fragments = new FragmentHolder[1];
        }else{
            FragmentHolder[] temp = new FragmentHolder[fragments.length+1];
            System.arraycopy(fragments, 0, temp, 0, fragments.length);
            fragments = temp;
        }
        fragments[fragments.length-1] = holder;
    }

    public void setFragments(FragmentHolder[] fragments) {
        this.fragments = fragments;
    }
}
