// Stand-in for the Baidu SDK's ExpressAdData: the creative of a loaded ad.
package com.baidu.mobads.sdk.api;

public class ExpressAdData {
    private final String title;
    private final String desc;
    private final String imageUrl;
    private final String videoUrl;

    public ExpressAdData(String title, String desc, String imageUrl, String videoUrl) {
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
