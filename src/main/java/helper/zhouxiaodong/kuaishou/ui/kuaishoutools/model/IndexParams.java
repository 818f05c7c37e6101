package helper.zhouxiaodong.kuaishou.ui.kuaishoutools.model;

import helper.zhouxiaodong.kuaishou.AppApplication;

public class IndexParams {
    public enum IndexType {
        flow(0x01),//关注
        discover(0x00),//发现
        city(0x02);



        int code;

        IndexType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private int count ;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;

    }


    private String discuss;

    public String getDiscuss() {
        discuss = AppApplication.get().getSettingManager().randomMessage(OperationType.discuss);
        return discuss;
    }


    private IndexType indexType;
    private OperationType operationType;

    public IndexParams(OperationType operationType) {
        this.operationType = operationType;
    }

    public IndexType getIndexType() {
        return indexType;
    }

    public void setIndexType(IndexType indexType) {
        this.indexType = indexType;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public void setOperationType(OperationType operationType) {
        this.operationType = operationType;
    }
}
