package no.sylador.presentation.project_check_in_out.member_check_ins

/**
 * Project members and guests are checked in and out through different ids.
 */
enum class MemberType {
    MEMBER,
    GUEST
}
