/*
 * A write-only record of one chat message. It holds the chat id, the sender's code, name and
 * avatar, the text content, image and audio strings, and a long creation time. It has setters and
 * no getters.
 */
package com.rentalor.appformwork.type;

/**
 * Implementing BaseType lets entities be collected in a Group alongside the other data types.
 */
public class ChatMsgEntity implements BaseType {
    private String chatId;
    private String userCode;
    private String userName;
    private String avatar;
    private String content;
    private String images;
    private String audios;
    private long createTime;

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setAudios(String audios) {
        this.audios = audios;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
