/*
 * Wraps one image address for a banner, which can be read and written through its accessors.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 项目图片轮播实体
 */

public class ImgBanner {

    private String img;//图片地址

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
