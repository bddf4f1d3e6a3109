// Stand-in for Firebase JobDispatcher's job parameters handed to a job service; it holds nothing.
package unnamed;

public class JobParams {
}
