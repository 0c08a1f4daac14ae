/*
 * Holds one notification's title, description, image address and date, all as strings that stay
 * null until set.
 */
package in.co.zenvovo.entity;

public class ELNotification {
    /**
     * NoteDate is kept as unparsed text, so any date ordering or formatting is left to the caller.
     */
    String NotificationTitle, Description, ImageUrl, NoteDate;

    public String getNoteDate() {
        return NoteDate;
    }

    public void setNoteDate(String noteDate) {
        NoteDate = noteDate;
    }

    public String getNotificationTitle() {
        return NotificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        NotificationTitle = notificationTitle;
    }


    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }


    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}
