/*
 * Holds a single int image value, read and written through a getter and setter.
 */
package net.obmelin.model.enity;

public class EditFriendImageBean {

    int image;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
