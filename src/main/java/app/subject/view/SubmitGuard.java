package app.subject.view;

/**
 * 提交守卫
 *
 */
public interface SubmitGuard {

    //是否允许提交
    boolean canSubmit();
}
