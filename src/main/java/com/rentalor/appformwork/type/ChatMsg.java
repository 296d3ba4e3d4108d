/*
 * Plain holder for a chat message: first and last strings, a room id and a Group of data, which
 * can only be set through setters.
 */
package com.rentalor.appformwork.type;

public class ChatMsg implements BaseType {
    private String first;
    private String last;
    private String roomId;
    private Group data;

    public void setFirst(String first) {
        this.first = first;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setData(Group data) {
        this.data = data;
    }
}
