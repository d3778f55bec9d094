package com.obvenex.shengqi.gloable.bean;

public class Sex {
    private String[] titles = {"男", "女"};

    /**
     * Only 0 and 1 are valid indexes into titles; anything else throws before the array is read.
     */
    private void checkIntValue(int sex) {
        if (!(sex == 0 || sex == 1))
            throw new RuntimeException("The sex value must be 0 or 1 but found:" + sex);
    }

    public String getTitle(int sex) {
        checkIntValue(sex);
        return titles[sex];
    }

    public String[] getSexItem() {
        return titles;
    }
}
