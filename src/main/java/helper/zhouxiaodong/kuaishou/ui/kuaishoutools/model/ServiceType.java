package helper.zhouxiaodong.kuaishou.ui.kuaishoutools.model;

public enum ServiceType {
    index_digg("点赞首页视频"),
    index_discuss("评论首页视频"),
    index_user_flow("关注首页视频作者"),
    video_commentator_flow("关注视频下的评论者"),
    video_commentator_message("私信视频下的评论者"),
    contact_flow("关注通讯录好友"),
    contact_message("私信通讯录好友"),
    search_flow("搜索关注"),
    search_message("搜索发送私信"),
    live_fans_flow("关注直播间粉丝"),
    live_fans_message("私信直播间粉丝"),
    user_works_digg("点赞个人所有作品"),
    user_works_discuss("评论个人所有作品"),

    moment_digg("点赞说说广场"),
    moment_discuss("评论说说广场"),

    pdd("拼多多");
    private String info;

    ServiceType(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
