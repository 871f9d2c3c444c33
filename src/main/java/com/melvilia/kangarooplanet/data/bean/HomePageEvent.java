package com.melvilia.kangarooplanet.data.bean;

public class HomePageEvent {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
