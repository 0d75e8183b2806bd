package basi.photoeditor.soft.model;

/**
 * One frame of the frame server's list: photo_f_id, photo_f_name, photo_f_img (the image file's
 * name) and photo_f_status.
 */
public class FrameInfo {

    private String id;
    private String name;
    private String image;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
