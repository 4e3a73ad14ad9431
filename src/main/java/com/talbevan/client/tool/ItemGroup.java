/*
 * One image folder as built by ImageScanner, with count kept equal to the size of items.
 */
package com.talbevan.client.tool;

import java.util.List;

/**
 * 相册里的一个图片文件夹
 */
public class ItemGroup {

    /** 文件夹名 */
    public String title;

    /** 图片数 */
    public int count;

    public List<PhotoItem> items;
}
