// Stand-in for Firebase JobDispatcher's job parameters handed to a job service.
package unnamed;

public class JobParams {

    private final String tag;

    public JobParams(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
