package unnamed;

import java.io.InputStream;

public final class InputStreamLoader implements vz {
    public final m51 pool;

    public InputStreamLoader(m51 pool) {
        this.pool = pool;
    }

    @Override
    public final Class a() {
        return InputStream.class;
    }

    @Override
    public final ApiCallScope b(Object model) {
        return new ExamFansRepository((InputStream) model, pool);
    }
}
