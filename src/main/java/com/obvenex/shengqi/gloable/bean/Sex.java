package com.obvenex.shengqi.gloable.bean;

public class Sex {
    private String[] ts = {"男", "女"};

    /**
     * Only 0 and 1 are valid indexes into ts; anything else throws before the array is read.
     */
    private void checkIntValue(int sex) {
        if (!(sex == 0 || sex == 1))
            throw new RuntimeException("The sex value must be 0 or 1 but found:" + sex);
    }

    public String getTitle(int sex) {
        checkIntValue(sex);
        return ts[sex];
    }

    public String[] getSexItem() {
        return ts;
    }
}
