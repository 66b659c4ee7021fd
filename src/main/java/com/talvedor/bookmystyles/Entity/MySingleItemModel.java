/*
 * Holds one poll option record that cannot change once built: every value is set once through the
 * constructor and only read back through getters, because the class has no setters.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Option of a poll in the poll list: its poll, name, image path, vote count and option ids.
 */
public class MySingleItemModel {
    private String poll_id;
    private String name;
    private String url;
    private String voted_count;
    private String option_transaction_id;
    private String option_id;

    /**
     * Arguments are stored in the order given and never checked, so swapping two String ids still
     * compiles but mixes them up; a null argument is kept as null.
     */
    public MySingleItemModel(String poll_id, String name, String url, String voted_count,
                             String option_transaction_id, String option_id) {
        this.poll_id = poll_id;
        this.name = name;
        this.url = url;
        this.voted_count = voted_count;
        this.option_transaction_id = option_transaction_id;
        this.option_id = option_id;
    }

    public String getPoll_id() {
        return poll_id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getVoted_count() {
        return voted_count;
    }

    public String getOption_transaction_id() {
        return option_transaction_id;
    }

    public String getOption_id() {
        return option_id;
    }
}
