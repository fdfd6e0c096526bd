/*
 * Declares the injection entry point that fills a MemberCheckInsActivity's dependencies.
 */
package no.sylador.presentation.project_check_in_out.member_check_ins;

public interface MemberCheckInsComponent {
    void inject(MemberCheckInsActivity memberCheckInsActivity);
}
