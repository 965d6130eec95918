/*
 * Immutable value pairing an image description and a Location with the mirrored flag. toString
 * prints all three, for example Metadata{location=..., reversed=true, description='x'}.
 */
package app.gallery.media;

import android.location.Location;

/**
 * A class to hold parsed metadata.
 */
public class Metadata {
    public final String description;
    public final Location location;

    /**
     * Whether the EXIF orientation is mirrored.
     */
    public final boolean reversed;

    public Metadata(String description, Location location, boolean reversed) {
        this.location = location;
        this.reversed = reversed;
        this.description = description;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Metadata{location=");
        builder.append(this.location);
        builder.append(", reversed=");
        builder.append(this.reversed);
        builder.append(", description='");
        // A null description prints as 'null' inside the quotes.
        builder.append(this.description);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
