package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Options of a web page's photo request: type 1 camera, 2 album; size is the compressed length wanted.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PictureOptionEntity {
    private int type;

    private int size;

    public PictureOptionEntity() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
