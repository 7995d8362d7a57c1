// Stand-in for the Facebook SDK's Response (not served here): the graph object of a request,
// null when the request failed.
package com.facebook;

public class Response {

    private final GraphObject graphObject;

    Response(GraphObject graphObject) {
        this.graphObject = graphObject;
    }

    public GraphObject getGraphObject() {
        return graphObject;
    }
}
