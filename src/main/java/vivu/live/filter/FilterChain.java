/*
 * Runs a list of filters as one. init and release reach every member, and draw feeds each member's
 * output texture to the next, so the chain's result is the last member's texture. The chain never
 * builds its own inherited shader, because init, draw and release are overridden.
 */
package vivu.live.filter;

import java.util.ArrayList;
import java.util.List;

public class FilterChain extends AdjustableGlFilter {
    private List<Filter2> filters = new ArrayList<>();

    public FilterChain(Filter2... filters) {
        for (Filter2 filter : filters) {
            this.filters.add(filter);
        }
    }

    @Override
    public void init() {
        for (Filter2 filter: filters) {
            filter.init();
        }
    }

    // 每个Filter以上一个Filter的输出纹理作为输入
    @Override
    public void draw(int texId, float[] texMatrix, int width, int height) {
        for (int i = 0; i < filters.size(); i++) {
            Filter2 current = filters.get(i);
            filters.get(i).draw(texId, texMatrix, width, height);
            texId = current.getTextureId();
        }
    }

    @Override
    public int getTextureId() {
        return filters.get(filters.size() -1).getTextureId();
    }

    @Override
    public void release() {
        for (Filter2 filter: filters) {
            filter.release();
        }
    }

    public List<Filter2> getFilters() {
        return filters;
    }
}
