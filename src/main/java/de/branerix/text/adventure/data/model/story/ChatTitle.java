/*
 * Chat header state made of a name and one of three status codes; status stays 0 (NO_STATUS) until
 * setStatus is called.
 */
package de.branerix.text.adventure.data.model.story;

public class ChatTitle {
    public static final int NO_STATUS = 0;
    public static final int OFFLINE = 1;
    public static final int ONLINE = 2;

    public String name;
    public int status;

    public ChatTitle setName(String name) {
        this.name = name;
        return this;
    }

    public ChatTitle setStatus(int status) {
        this.status = status;
        return this;
    }
}
