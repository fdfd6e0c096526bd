package no.sylador.domain.repository.checklists.model;
