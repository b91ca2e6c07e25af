/*
 * Holds an id, an int resource, and two flags for image and background, stored as given.
 */
package com.ixlalin.resumes.models;

public class ResumeCard {
    public int id, resource;
    public boolean hasImage, hasBackground;

    public ResumeCard(int id, int resource, boolean hasImage, boolean hasBackground) {
        this.id = id;
        this.resource = resource;
        this.hasImage = hasImage;
        this.hasBackground = hasBackground;
    }
}
