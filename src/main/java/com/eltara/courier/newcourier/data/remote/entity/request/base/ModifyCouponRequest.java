/*
 * Carries a coupon change as seven string fields with plain getters and setters and no checks. id,
 * modifytype and isvalid are free text, so whatever a caller sets is kept as given, and unset
 * fields stay null.
 */
package com.eltara.courier.newcourier.data.remote.entity.request.base;

import java.io.Serializable;

/**
 * The change of a coupon sent to the server: modifytype "modify" with isvalid "N" stops it,
 * with "Y" saves the new title, description, quantity and top limit.
 */
public class ModifyCouponRequest implements Serializable {

    /**
     * The fixed UID lets older serialized forms still load, and a field added later reads back as
     * null.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String modifytype;
    private String isvalid;
    private String title;
    private String description;
    /**
     * quantity and top_limit are strings like the rest, so a count is held exactly as the caller
     * formats it, including empty text.
     */
    private String quantity;
    private String top_limit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModifytype() {
        return modifytype;
    }

    public void setModifytype(String modifytype) {
        this.modifytype = modifytype;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTop_limit() {
        return top_limit;
    }

    public void setTop_limit(String top_limit) {
        this.top_limit = top_limit;
    }
}
