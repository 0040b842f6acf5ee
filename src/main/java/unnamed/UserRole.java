/*
 * The user roles, each paired with its lowercase string form in value, from not logged in to
 * institution.
 */
package unnamed;

public enum UserRole {
    NOT_LOGIN("not_login"),
    STUDENT("student"),
    PARENT("parent"),
    TEACHER("teacher"),
    INSTITUTION("institution");

    public final String value;

    UserRole(String value) {
        this.value = value;
    }
}
