/*
 * Plain holder for one game. DataManager either takes it from the game list or builds it from a
 * navigate-list map through JSON, which matches map keys to these property names, so a "downUrl"
 * key lands in downUrl. GameManager reads the id, version and downUrl, and a null downUrl ends the
 * launch.
 */
package com.example.littleGame.model;

/**
 * One box game, with the keys of a navigate-list entry.
 */
public class GameInfo {
    private String id;
    private String name;
    private String imgurl;
    private String downUrl;
    private String version;
    private String type;
    private String aid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
