// Stand-in for the Bmob SDK's row base class; subclasses' fields are filled by name from a
// table row of the Bmob REST server.
package cn.bmob.v3;

/**
 * Holds only the three row fields, with no getters or save methods, unlike the Bmob SDK's
 * BmobObject.
 */
public class BmobObject {
    private String objectId;
    private String createdAt;
    private String updatedAt;
}
